/*
 * Draws either the whole login screen or just the body of the form card, chosen by kind, from the
 * formState and viewModel it was built with. With kind 0 it needs a BoxWithConstraintsScope and
 * picks a layout from the available width: side-by-side panels on wide screens, or one scrolling
 * column otherwise. With any other kind it shows the part of the form that matches formState.mode,
 * followed by a language picker.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Arma la apariencia (ancho o celular) o el contenido de la tarjeta del formulario. */
class LoginScreenLambda(
    val formState: AuthUiState,
    val viewModel: LoginViewModel,
    val kind: Byte
) {
    /**
     * Only kind 0 reads p, and it casts p to BoxWithConstraintsScope, so passing anything else
     * with kind 0 throws a ClassCastException. Other kinds ignore p.
     */
    @Composable
    operator fun invoke(p: Any?) {
        when {
            kind.toInt() == 0 -> {
                val scope = p as BoxWithConstraintsScope
                // The background is emitted before the Box, so the content in the Box draws on top
                // of it.
                LoginBackground()
                // For example, a maxWidth of 900dp gives the two-pane layout, and 411dp gives the
                // single column.
                val wide = scope.maxWidth >= 840.dp
                // safeDrawingPadding keeps content clear of system bars and cutouts. imePadding
                // shrinks the area while the keyboard is open, so the form stays visible.
                Box(
                    Modifier.fillMaxSize().safeDrawingPadding().imePadding(),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (wide) {
                        Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {
                            // Equal weights split the width in half, with the brand panel on the
                            // left and the form centered on the right.
                            BrandPanel(Modifier.weight(1f).fillMaxHeight())
                            Box(Modifier.weight(1f).fillMaxHeight(),
                                contentAlignment = Alignment.Center) { FormCard(formState, viewModel) }
                        }
                    } else {
                        // verticalScroll lets the stacked logo, texts and form scroll when they
                        // are taller than the screen, as on a small phone with the keyboard open.
                        Column(
                            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(Modifier.height(24.dp))
                            Logo()
                            Spacer(Modifier.height(14.dp))
                            Text("Tienda Ejemplo", color = Color.White, style = MaterialTheme.typography.headlineMedium)
                            // Only this subtitle goes through localize. The title and the credit
                            // line are fixed strings.
                            Text(localize("Ventas e inventario, con o sin internet"),
                                color = Color.White.copy(alpha = 0.8f))
                            FormCard(formState, viewModel)
                            Text("App desarrollada by @autor_ejemplo",
                                color = Color.White.copy(alpha = 0.85f),
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.padding(bottom = 16.dp))
                        }
                    }
                }
            }
            else -> Column(Modifier.padding(28.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                when (formState.mode) {
                    // While loading, a centered spinner replaces the whole form.
                    AuthMode.LOADING -> Box(Modifier.fillMaxWidth().padding(32.dp),
                        contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    AuthMode.SETUP -> startChoices(formState, viewModel)
                    AuthMode.CONNECT -> connectForm(formState, viewModel)
                    AuthMode.REGISTER -> RegisterForm(formState, viewModel)
                    AuthMode.PENDING -> pendingCard(formState, viewModel)
                    AuthMode.LOGIN -> LoginForm(formState, viewModel)
                }
                Spacer(Modifier.height(20.dp))
                // Keying remember on viewModel keeps the same setLanguage reference across
                // recompositions, so LanguagePicker gets a stable callback until the viewModel
                // changes.
                LanguagePicker(remember(viewModel) { viewModel::setLanguage },
                    Modifier.align(Alignment.CenterHorizontally))
            }
        }
    }
}
