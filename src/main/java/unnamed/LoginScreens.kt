/*
 * Draws the sign-in and setup screens for a phone. LoginScreen and FormCard hand the current
 * AuthUiState to LoginScreenLambda, which picks the step's content. Each step form keeps its typed
 * fields in rememberSaveable states and shows state.error and state.info. Its submit button is
 * disabled while state.busy is set. Buttons call back into LoginViewModel through small action
 * objects. Those objects are built with the view model, the field states and a number; different
 * numbers appear under different buttons. The private helpers give every form the same title,
 * field, message and button styling.
 */
@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** La pantalla de acceso: fondo, marca y la tarjeta del paso actual ([AuthUiState.mode]). */
@Composable
fun LoginScreen(state: AuthUiState, viewModel: LoginViewModel) {
    // The BoxWithConstraints scope is passed in, so the lambda can size its layout from the
    // available width.
    BoxWithConstraints(Modifier.fillMaxSize()) { LoginScreenLambda(state, viewModel, 0)(this) }
}

/** La tarjeta blanca con el contenido del paso y el selector de idioma. */
@Composable
fun FormCard(state: AuthUiState, viewModel: LoginViewModel) {
    // Padding comes before widthIn and fillMaxWidth, so the 20dp margin sits outside the 460dp
    // limit. For example, on a 400dp screen the card is 360dp wide, and on a wide screen it stops
    // at 460dp.
    Card(
        Modifier.padding(20.dp).widthIn(max = 460.dp).fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) { LoginScreenLambda(state, viewModel, 1)(null) }
}

/**
 * Primer paso en un teléfono nuevo: cómo se usará la app. "Usar solo en este teléfono" abre
 * [setupForm] en la misma tarjeta.
 */
@Composable
fun startChoices(state: AuthUiState, viewModel: LoginViewModel) {
    // The choice is saveable, so the setup form stays open after rotation or process recreation.
    var localOnly by rememberSaveable { mutableStateOf(false) }
    if (localOnly) {
        // The early return shows only the setup form and a back button, so none of the choices
        // below are drawn.
        setupForm(state, viewModel)
        TextButton(onClick = { localOnly = false }, Modifier.fillMaxWidth()) { Text(localize("Volver")) }
        return
    }
    val context = LocalContext.current
    FormTitle(localize("Empecemos"), localize("Elige cómo quieres usar POS Mikita en este teléfono."))
    // The same action class is used with 0 here and with 1 under the connect form's scan button.
    Button(onClick = { ContextLaunchAction(context, viewModel, 0).invoke() }, Modifier.fillMaxWidth()) {
        Icon(Icons.Filled.QrCodeScanner, null)
        Spacer(Modifier.width(8.dp))
        Text(localize("Escanear QR de mi empresa"))
    }
    Hint(localize("Tu empresa ya existe: pide al administrador el QR (Ajustes → Vincular otro teléfono con QR) o el que te dio el proveedor."))
    // NavigationAction is used as the click handler itself. Its number picks the step it moves to:
    // 0 and 1 here, 5 for Volver, and 2 and 4 on the pending card.
    OutlinedButton(onClick = NavigationAction(viewModel, 0), Modifier.fillMaxWidth()) { Text(localize("Registrar mi negocio")) }
    Hint(localize("Negocio nuevo: lo registras aquí y, cuando lo aprueben, te llega un correo."))
    TextButton(onClick = NavigationAction(viewModel, 1), Modifier.fillMaxWidth()) { Text(localize("Escribir la clave a mano")) }
    TextButton(onClick = { localOnly = true }, Modifier.fillMaxWidth()) { Text(localize("Usar solo en este teléfono (sin servidor)")) }
}

/** La cuenta de administrador de un teléfono sin servidor: "Crear y entrar" llama a register. */
@Composable
fun setupForm(state: AuthUiState, viewModel: LoginViewModel) {
    val focus = LocalFocusManager.current
    // Each field is saveable, so typed text survives rotation while this form is shown.
    val name = rememberSaveable { mutableStateOf("") }
    val user = rememberSaveable { mutableStateOf("") }
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val repeat = rememberSaveable { mutableStateOf("") }
    FormTitle(localize("Crea tu cuenta de administrador"), localize("Podrás crear cajeros y cambiar precios."))
    FormField(name, localize("Nombre"))
    FormField(user, localize("Usuario"))
    FormField(email, localize("Correo (opcional)"), KeyboardType.Email)
    PasswordField(password, localize("Contraseña (mín. 8)"))
    PasswordField(repeat, localize("Repetir contraseña"))
    FormMessages(state)
    // The submit action receives the state holders, not their text, so it reads whatever is typed
    // at click time. Its arguments run name, user, password, repeat, email, which is not the
    // on-screen order, so keep this order if fields change.
    SubmitButton(localize("Crear y entrar"), state.busy, FormSubmitLambda(focus, viewModel, name, user, password, repeat, email, 0))
}

/** Iniciar sesión con usuario y contraseña; "¿Olvidaste tu contraseña?" pide el enlace por correo. */
@Composable
fun LoginForm(state: AuthUiState, viewModel: LoginViewModel) {
    val focus = LocalFocusManager.current
    // The username state is created before the mode check and shared by both modes, so a name
    // typed in one mode carries into the other.
    val user = rememberSaveable { mutableStateOf("") }
    val forgot = rememberSaveable { mutableStateOf(false) }
    if (forgot.value) {
        FormTitle(localize("¿Olvidaste tu contraseña?"), localize("Escribe tu usuario y te enviamos a tu correo un enlace para crear una nueva."))
        FormField(user, localize("Usuario"))
        FormMessages(state)
        SubmitButton(localize("Enviar enlace a mi correo"), state.busy, ActionLambda2(focus, viewModel, user, 0))
        // The launch runs in viewModelScope, so the work continues even if this form leaves
        // composition.
        TextButton(onClick = { viewModel.viewModelScope.launch(block = ActionSuspendLambda(0, viewModel)) }, Modifier.fillMaxWidth()) {
            Text(localize("Ya cambié mi contraseña"))
        }
        // Both toggle buttons pass the forgot state with different numbers: 0 here, 1 on the
        // sign-in form.
        TextButton(onClick = { ToggleDismissAction(viewModel, forgot, 0).invoke() }, Modifier.fillMaxWidth()) {
            Text(localize("Volver a iniciar sesión"))
        }
        return
    }
    // This saveable password exists only while the sign-in mode is composed. Switching to the
    // forgot mode and back drops it, so the field starts empty again.
    val password = rememberSaveable { mutableStateOf("") }
    FormTitle(localize("Bienvenido de nuevo"), localize("Ingresa con tu usuario para empezar a vender."))
    FormField(user, localize("Usuario"))
    PasswordField(password, localize("Contraseña"))
    FormMessages(state)
    // The same action class as the connect form, but with 0 and the username and password states,
    // where connect passes 2 with the server and key.
    SubmitButton(localize("Entrar"), state.busy, ClearFocusAction(focus, viewModel, user, password, 0))
    TextButton(onClick = { ToggleDismissAction(viewModel, forgot, 1).invoke() }, Modifier.fillMaxWidth()) {
        Text(localize("¿Olvidaste tu contraseña?"))
    }
}

/** Registrar el negocio en el servidor; queda en revisión hasta que lo aprueben. */
@Composable
fun RegisterForm(state: AuthUiState, viewModel: LoginViewModel) {
    val focus = LocalFocusManager.current
    val business = rememberSaveable { mutableStateOf("") }
    val name = rememberSaveable { mutableStateOf("") }
    val user = rememberSaveable { mutableStateOf("") }
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val repeat = rememberSaveable { mutableStateOf("") }
    // This server field is separate from the connect form's, so each form keeps its own typed
    // value.
    val server = rememberSaveable { mutableStateOf("") }
    FormTitle(localize("Registrar mi negocio"), localize("Lo revisamos y te avisamos por correo cuando esté activo."))
    FormField(business, localize("Nombre del negocio"))
    FormField(name, localize("Tu nombre"))
    FormField(user, localize("Usuario"))
    FormField(email, localize("Correo"), KeyboardType.Email)
    PasswordField(password, localize("Contraseña (mín. 8)"))
    PasswordField(repeat, localize("Repetir contraseña"))
    FormField(server, localize("Servidor"), KeyboardType.Uri)
    FormMessages(state)
    // The arguments follow the on-screen field order: business, name, user, email, password,
    // repeat, server.
    SubmitButton(localize("Enviar registro"), state.busy, SubmitFormAction(focus, viewModel, business, name, user, email, password, repeat, server))
    TextButton(onClick = NavigationAction(viewModel, 5), Modifier.fillMaxWidth()) { Text(localize("Volver")) }
}

/** Conectar este teléfono a la empresa con la clave (o su QR) y descargar sus datos. */
@Composable
fun connectForm(state: AuthUiState, viewModel: LoginViewModel) {
    val focus = LocalFocusManager.current
    val context = LocalContext.current
    val server = rememberSaveable { mutableStateOf("") }
    val key = rememberSaveable { mutableStateOf("") }
    FormTitle(localize("Conectar con la clave"), localize("Escribe la clave de tu empresa. Se descargan tus usuarios, productos y ventas."))
    FormField(server, localize("Servidor (pruebas)"), KeyboardType.Uri)
    FormField(key, localize("Clave de sincronización"))
    FormMessages(state)
    // The server and key states go in that order, with 2.
    SubmitButton(localize("Conectar y descargar"), state.busy, ClearFocusAction(focus, viewModel, server, key, 2))
    TextButton(onClick = { ContextLaunchAction(context, viewModel, 1).invoke() }, Modifier.fillMaxWidth()) {
        Text(localize("Mejor escanear el QR"))
    }
    TextButton(onClick = NavigationAction(viewModel, 5), Modifier.fillMaxWidth()) { Text(localize("Volver")) }
}

/** El registro del negocio espera aprobación: revisarla o cancelarlo en este teléfono. */
@Composable
fun pendingCard(state: AuthUiState, viewModel: LoginViewModel) {
    FormTitle(
        localize("Registro en revisión"),
        localizeFormat("%s está esperando aprobación. Te avisaremos por correo.", state.pendingBusiness ?: ""),
    )
    FormMessages(state)
    // The approval check reuses SubmitButton, so it is disabled and shows a spinner while
    // state.busy is set.
    SubmitButton(localize("Revisar aprobación"), state.busy, NavigationAction(viewModel, 2))
    TextButton(onClick = NavigationAction(viewModel, 4), Modifier.fillMaxWidth()) {
        Text(localize("Cancelar registro en este teléfono"))
    }
}

/** Fondo de la pantalla de acceso, en los colores de la marca. */
@Composable
fun LoginBackground() {
    // The gradient runs from primary to onPrimaryContainer, the reverse of the home hero's order.
    Box(Modifier.fillMaxSize().background(Brush.linearGradient(listOf(AppColors.colorPrimary, AppColors.colorOnPrimaryContainer))))
}

/** La mitad de la marca en pantallas anchas: logo, lema y lo que ofrece la app. */
@Composable
fun BrandPanel(modifier: Modifier = Modifier) {
    Column(modifier.padding(48.dp), verticalArrangement = Arrangement.Center) {
        Logo()
        Spacer(Modifier.height(20.dp))
        // The business name is a fixed string and is not passed through localize.
        Text("Tienda Ejemplo", color = Color.White, style = MaterialTheme.typography.headlineLarge)
        Text(localize("Vende, controla tu inventario y sincroniza con la nube cuando haya internet."), color = Color.White.copy(alpha = 0.85f))
        Spacer(Modifier.height(20.dp))
        // Each feature line is a localize key, so the text must match its translation entry
        // exactly.
        for (feature in listOf("Funciona sin conexión", "Contraseñas cifradas y bloqueo por intentos", "Roles de administrador y cajero")) {
            Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.CheckCircle, null, tint = AppColors.colorSecondary)
                Spacer(Modifier.width(10.dp))
                Text(localize(feature), color = Color.White)
            }
        }
    }
}

/** La marca de la app, un cuadro blanco de [size] dp. */
@Composable
fun Logo(size: Byte = 76) {
    // size is a Byte, so at most 127dp. The icon takes 55% of it: at the default 76 that is
    // 41.8dp.
    Box(Modifier.size(size.toInt().dp).clip(RoundedCornerShape(22.dp)).background(Color.White), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Storefront, null, Modifier.size((size * 0.55f).dp), tint = AppColors.colorOnPrimaryContainer)
    }
}

/** Español / English; [onSelect] recibe "es" o "en". */
@Composable
fun LanguagePicker(onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    // The chip whose code equals the current language value is shown as selected.
    val current = LocaleHolder.currentLanguage.value
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((code, label) in listOf("es" to "Español", "en" to "English")) {
            FilterChip(selected = current == code, onClick = { onSelect(code) }, label = { Text(label) })
        }
    }
}

@Composable
private fun FormTitle(title: String, subtitle: String) {
    Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.colorDeepTeal)
    Text(subtitle, Modifier.padding(top = 4.dp, bottom = 16.dp), color = AppColors.colorSecondaryText, style = MaterialTheme.typography.bodyMedium)
}

@Composable
private fun Hint(text: String) {
    Text(text, Modifier.padding(top = 4.dp, bottom = 14.dp), color = AppColors.colorMutedText, style = MaterialTheme.typography.bodySmall)
}

/**
 * Every keystroke is written straight to the caller's state, and the field is single-line with the
 * given keyboard type.
 */
@Composable
private fun FormField(state: MutableState<String>, label: String, type: KeyboardType = KeyboardType.Text) {
    OutlinedTextField(
        state.value, { state.value = it }, Modifier.fillMaxWidth().padding(bottom = 8.dp),
        label = { Text(label) }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = type),
    )
}

/** Campo de contraseña; el ojo (PasswordFieldLambda 1) la muestra u oculta. */
@Composable
private fun PasswordField(state: MutableState<String>, label: String) {
    // Visibility uses plain remember, not rememberSaveable, so after rotation the password is
    // hidden again.
    val visible = remember { mutableStateOf(false) }
    OutlinedTextField(
        state.value, { state.value = it }, Modifier.fillMaxWidth().padding(bottom = 8.dp),
        label = { Text(label) }, singleLine = true,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingIcon = { PasswordFieldLambda(visible, 1).invoke(currentComposer, 0) },
    )
}

@Composable
private fun FormMessages(state: AuthUiState) {
    // Error is drawn above info, and both show when both are set.
    state.error?.let { Text(it, Modifier.padding(vertical = 6.dp), color = MaterialTheme.colorScheme.error) }
    state.info?.let { Text(it, Modifier.padding(vertical = 6.dp), color = AppColors.colorGreen) }
}

@Composable
private fun SubmitButton(text: String, busy: Boolean, onClick: () -> Unit) {
    // While busy, the button is disabled and a 20dp white spinner replaces the label, so a second
    // tap cannot resubmit.
    Button(onClick, Modifier.fillMaxWidth().padding(top = 8.dp).height(50.dp), enabled = !busy) {
        if (busy) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp) else Text(text)
    }
}
