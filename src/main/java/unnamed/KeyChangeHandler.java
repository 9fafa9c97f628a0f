/*
 * Adapts a one-argument callback into writes on a single MutableState, with handlerId picking the
 * branch. All branches but one cast the input to String and store it as the new state value. The
 * remaining branch takes a Boolean and can reset the state to DialogMode.NONE. Every branch
 * returns Unit.INSTANCE, so the caller sees only the state change.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyChangeHandler implements Function1 {
  // Selects which input callback this instance stands for.
  public final byte handlerId;

  /**
   * Shared target of every branch; no branch reads its current value before writing.
   */
  public final MutableState state;

  /**
   * The handlerId passed here fixes the branch for every later invoke; state comes first in the
   * argument order and the id second.
   */
  public KeyChangeHandler(MutableState state, byte handlerId) {
    this.handlerId = handlerId;
    this.state = state;
  }

  @Override
  public final Object invoke(Object input) {
    // Ids with no case of their own, including negative bytes, take the default branch, which
    // behaves like the text cases.
    switch (this.handlerId) {
      case 0: {
        String value = (String) input;
        // getClass on a null value throws NullPointerException, so null never reaches the state; a
        // non-String input fails earlier, at the cast, with ClassCastException.
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 1: {
        String value = (String) input;
        // Cases 1 to 17 repeat case 0 line for line, so these ids give the same result.
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 2: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 3: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 4: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 5: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 6: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 7: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 8: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 9: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 10: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 11: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 12: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 13: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 14: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 15: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 16: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 17: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      // This case casts without the getClass call, so a null input is stored as null rather than
      // throwing.
      case 18:
        this.state.setValue((String) input);
        return Unit.INSTANCE;
      // Takes a Boolean rather than text. true resets the state to DialogMode.NONE; false leaves
      // it untouched. A null input throws when unboxed.
      case 19:
        if (((Boolean) input).booleanValue()) {
          this.state.setValue(DialogMode.NONE);
        }
        return Unit.INSTANCE;
      // Text storing resumes here and continues the same way through the default branch.
      case 20: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 21: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 22: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 23: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 24: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      case 25: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
      default: {
        String value = (String) input;
        value.getClass();
        this.state.setValue(value);
        return Unit.INSTANCE;
      }
    }
  }
}
