/*
 * Draws either a user form or a category save button, with both call sites' state packed into the
 * same fields. Each public constructor fixes the kind byte and stores its three differing
 * arguments in untyped fields, and invoke casts them back according to that byte. Kind 0 lays out
 * the form with role choices and an error pill. Every other kind shows a button whose click
 * handler is remembered across recompositions.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

/**
 * The three Any fields carry no type of their own. For kind 0 they hold the email, password and
 * role states, and for kind 1 the scope, repository and category. A mismatch shows up only as a
 * failed cast in invoke.
 */
class SettingsDialogLambda private constructor(
    private val kind: Byte,
    private val nameState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val usernameState: MutableState<String>,
    private val scopeOrEmail: Any,
    private val repositoryOrPassword: Any,
    private val categoryOrRole: Any,
) {

    // User dialog form
    constructor(
        nameState: MutableState<String>,
        errorState: MutableState<String?>,
        usernameState: MutableState<String>,
        emailState: MutableState<String>,
        passwordState: MutableState<String>,
        roleState: MutableState<String?>,
    ) : this(0, nameState, errorState, usernameState, emailState, passwordState, roleState)

    // Categories screen button
    constructor(
        scope: CoroutineScope,
        repository: ProductRepository,
        category: CategoryWithCount,
        nameState: MutableState<String>,
        errorState: MutableState<String?>,
        usernameState: MutableState<String>,
    ) : this(1, nameState, errorState, usernameState, scope, repository, category)

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        when (kind.toInt()) {
            0 -> {
                // These generic casts are unchecked, so a wrong value type fails only when the
                // state is later read or written.
                val emailState = scopeOrEmail as MutableState<String>
                val passwordState = repositoryOrPassword as MutableState<String>
                val roleState = categoryOrRole as MutableState<String?>
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Every field edit also clears errorState, so the error pill disappears as
                    // soon as the user types.
                    TwTextField(nameState.value, { nameState.value = it; errorState.value = null }, localize("Nombre"))
                    TwTextField(usernameState.value, { usernameState.value = it; errorState.value = null }, localize("Usuario"))
                    TwTextField(emailState.value, { emailState.value = it; errorState.value = null }, localize("Correo (para el aviso de bienvenida)"))
                    TwTextField(passwordState.value, { passwordState.value = it; errorState.value = null }, localize("Contraseña (mín. 8)"), visualTransformation = PasswordVisualTransformation())
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Role choices come from ScreenContentLambda3 with roleState and kind 3,
                        // called directly with the current composer and no change flags.
                        ScreenContentLambda3(roleState, 3).invoke(this, currentComposer, 0)
                    }
                    errorState.value?.let { Pill(it, AppColors.colorRed, AppColors.colorRedSoft) }
                }
            }
            else -> {
                val scope = scopeOrEmail as CoroutineScope
                val repository = repositoryOrPassword as ProductRepository
                val category = categoryOrRole as CategoryWithCount
                // category serves only as a remember key here. A different category, scope,
                // repository or state object therefore builds a fresh handler.
                val onClick = remember(scope, repository, category, nameState, errorState) {
                    // usernameState holds the category being edited here (the checked rename path).
                    ButtonClickHandler(1, nameState, errorState, scope, repository, usernameState)
                }
                Button(
                    onClick = onClick,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.colorOnPrimaryContainer),
                    content = { ComposeLambdaHolder.saveLabel.invoke(this, currentComposer, 0) },
                )
            }
        }
    }
}
