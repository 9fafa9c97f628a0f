/*
 * Takes a SQLiteConnection and saves one CashSessionEntity through the given SaleDao, using either
 * its upsert or its insert adapter. It returns Unit, and any adapter exception propagates to the
 * caller.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenRegisterTransaction implements Function1 {
  // 0 upserts the register, anything else inserts it.
  public final byte operation;
  public final SaleDao dao;
  public final CashSessionEntity register;

  public OpenRegisterTransaction(SaleDao dao, CashSessionEntity register, byte operation) {
    this.operation = operation;
    this.dao = dao;
    this.register = register;
  }

  @Override
  public final Object invoke(Object input) {
    SQLiteConnection connection = (SQLiteConnection) input;
    switch (this.operation) {
      case 0:
        // Throws on a null connection before the DAO is touched.
        connection.getClass();
        this.dao.sessionUpsertAdapter.upsert(connection, this.register);
        return Unit.INSTANCE;
      default:
        connection.getClass();
        this.dao.sessionInsertAdapter.insert(connection, this.register);
        return Unit.INSTANCE;
    }
  }
}
