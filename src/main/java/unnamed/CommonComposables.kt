@file:JvmName("PosComposables")
@file:JvmMultifileClass

package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.Calendar
import java.util.UUID

/** The active language's text for [text]: the English entry when the language is "en". */
fun localize(text: String): String =
    if (LocaleHolder.getCurrentLanguage() == "en") LocaleHolder.en[text] ?: text else text

/** [localize] of [format], filled with [args] in the active locale. */
fun localizeFormat(format: String, vararg args: Any?): String =
    String.format(LocaleHolder.getLocale(), localize(format), *args)

/** A short label in a rounded tag: [fg] text on [bg]. */
@Composable
@JvmName("Pill")
fun Pill(text: String, fg: Color, bg: Color, modifier: Modifier = Modifier) {
    Text(
        text, color = fg, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold,
        modifier = modifier.clip(RoundedCornerShape(50)).background(bg).padding(horizontal = 10.dp, vertical = 4.dp),
    )
}

/** The app's outlined text field: [label] above, an optional [leading] icon and [trailing] slot. */
@Composable
fun TwTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    leading: ImageVector? = null,
    trailing: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation? = null,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
) {
    OutlinedTextField(
        value = value, onValueChange = onValueChange, label = { Text(label) },
        leadingIcon = leading?.let { { Icon(it, null, tint = AppColors.colorMutedText) } },
        trailingIcon = trailing, singleLine = true,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        shape = RoundedCornerShape(14.dp), modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColors.colorOnPrimaryContainer, unfocusedBorderColor = AppColors.colorLavenderSoft,
            focusedContainerColor = Color.White, unfocusedContainerColor = Color.White,
        ),
    )
}

/** A white rounded card with [padding] inside; [onAction] makes the whole card clickable. */
@Composable
@JvmName("TwCard")
fun TwCard(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    elevation: Dp = 0.dp,
    onAction: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = CardDefaults.cardColors(containerColor = Color.White)
    val shape = RoundedCornerShape(20.dp)
    val inner: @Composable ColumnScope.() -> Unit = { Column(Modifier.padding(padding)) { content() } }
    if (onAction != null) {
        Card(onAction, modifier, shape = shape, colors = colors, elevation = CardDefaults.cardElevation(elevation), content = inner)
    } else {
        Card(modifier, shape = shape, colors = colors, elevation = CardDefaults.cardElevation(elevation), content = inner)
    }
}

/** The sales grid's hint when there are no products yet. */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Box(modifier.padding(16.dp)) { infoText(localize("No hay productos. Créalos en Inventario.")) }
}

/** [icon] tinted [fg] inside a rounded square of [bg], [size] wide. */
@Composable
@JvmName("iconBadge")
fun iconBadge(icon: ImageVector, fg: Color, bg: Color, size: Dp = 40.dp) {
    Box(Modifier.size(size).clip(RoundedCornerShape(size / 3)).background(bg), contentAlignment = Alignment.Center) {
        Icon(icon, null, tint = fg, modifier = Modifier.size(size * 0.55f))
    }
}

/** The main action button: [text], a spinner instead while [loading]. */
@Composable
fun GradientButton(text: String, loading: Boolean = false, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick, enabled = !loading, modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.colorOnPrimaryContainer),
    ) {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        else Text(text, fontWeight = FontWeight.SemiBold)
    }
}

/** A figure with its [title] above, [value] in [color]. */
@Composable
@JvmName("Kpi")
fun Kpi(title: String, value: String, color: Color, modifier: Modifier = Modifier) {
    Column(modifier.clip(RoundedCornerShape(16.dp)).background(Color.White).padding(14.dp)) {
        Text(title, style = MaterialTheme.typography.labelMedium, color = AppColors.colorMutedText)
        Text(value, style = MaterialTheme.typography.titleLarge, color = color, fontWeight = FontWeight.Bold)
    }
}

/** A screen with a top bar: [title], back ([onBack]) when given, [actions], then [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TwScreen(
    title: String,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(
        containerColor = AppColors.colorBackground,
        topBar = {
            TopAppBar(
                title = { Text(title, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    if (onBack != null) IconButton(onBack) {
                        Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, localize("Volver"))
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorBackground),
            )
        },
    ) { padding -> Box(Modifier.padding(padding).fillMaxSize()) { content() } }
}

/** The theme around [content]. */
@Composable
fun PosSection(content: @Composable () -> Unit) = PosTheme.ApplyTheme(content)

/** A section: a small upper-case [label], then [content]. */
@Composable
fun labeledSection(label: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label.uppercase(), style = MaterialTheme.typography.labelSmall, color = AppColors.colorMutedText)
        content()
    }
}

/** [labeledSection] inside a [TwCard]. */
@Composable
fun labeledCard(label: String, content: @Composable () -> Unit) {
    TwCard(Modifier.fillMaxWidth()) { labeledSection(label, content) }
}

/** A muted line of help text. */
@Composable
fun infoText(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = AppColors.colorMutedText)

/** An error line. */
@Composable
fun errorText(text: String) = Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.colorRed)

/** A bold [title] over its [body]. */
@Composable
fun TitledText(title: String, body: String) {
    Column {
        Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.colorDeepTeal)
        Text(body, style = MaterialTheme.typography.bodySmall, color = AppColors.colorSecondaryText)
    }
}

/** [title] at the start and [body] at the end of one row. */
@Composable
fun Line(title: String, body: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, color = AppColors.colorSecondaryText)
        Text(body, fontWeight = FontWeight.SemiBold, color = AppColors.colorDeepTeal)
    }
}

/** An icon button with its [label] under the [icon]. */
@Composable
fun IconActionButton(label: String, icon: ImageVector, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    Button(
        onClick, modifier, enabled = enabled, shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.colorTealSoft, contentColor = AppColors.colorOnPrimaryContainer),
    ) {
        Icon(icon, null, Modifier.size(18.dp))
        Text(label, Modifier.padding(start = 6.dp))
    }
}

/** A new random id for a row. */
fun randomUuid(): String = UUID.randomUUID().toString()

/** Midnight, local time, of the day of [millis]. */
fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
    timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** Posts notification [id] on channel "pos_avisos" when the app may post notifications. */
fun showNotification(context: Context, id: Int, title: String, text: String) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
        context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) return
    val notification = NotificationCompat.Builder(context, "pos_avisos")
        .setSmallIcon(android.R.drawable.stat_notify_more)
        .setContentTitle(title).setContentText(text)
        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        .setAutoCancel(true).build()
    NotificationManagerCompat.from(context).notify(id, notification)
}

/**
 * [value] as the function type the caller expects, without Kotlin's arity check: a
 * ComposableLambda implements every FunctionN, but a checked `as` reads its arity as 2.
 */
@Suppress("UNCHECKED_CAST")
fun <T> uncheckedCast(value: Any?): T = value as T
