/*
 * Defines one light Material 3 theme: a color scheme drawn from AppColors, a typography that
 * thickens and tightens the default styles, and a set of rounded shapes. ApplyTheme passes all
 * three to MaterialTheme, so composables inside content read them through MaterialTheme.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object PosTheme {
    /**
     * Roles not passed here keep the lightColorScheme defaults. primary takes
     * AppColors.colorOnPrimaryContainer and onPrimaryContainer takes AppColors.colorPrimary. Both
     * outline roles share one color.
     */
    private val colorScheme: ColorScheme = lightColorScheme(
        primary = AppColors.colorOnPrimaryContainer,
        onPrimary = Color.White,
        primaryContainer = AppColors.colorTealLight,
        onPrimaryContainer = AppColors.colorPrimary,
        secondary = AppColors.colorSecondary,
        tertiary = AppColors.colorGreen,
        background = AppColors.colorBackground,
        onBackground = AppColors.colorDeepTeal,
        surface = Color.White,
        onSurface = AppColors.colorDeepTeal,
        surfaceVariant = AppColors.colorPeachSoft,
        onSurfaceVariant = AppColors.colorSecondaryText,
        error = AppColors.colorRed,
        outline = AppColors.colorLavenderSoft,
        outlineVariant = AppColors.colorLavenderSoft,
    )

    private val defaults = Typography()
    /**
     * Most styles are copies of the default Typography, so only weight, spacing or size change.
     * labelSmall is instead a bare TextStyle, so fields it does not set, such as line height, stay
     * unspecified. Styles not listed keep their defaults.
     */
    private val typography: Typography = Typography(
        displaySmall = defaults.displaySmall.copy(
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = (-0.5).sp,
        ),
        headlineMedium = defaults.headlineMedium.copy(
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = (-0.5).sp,
        ),
        headlineSmall = defaults.headlineSmall.copy(
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.25).sp,
        ),
        titleLarge = defaults.titleLarge.copy(fontWeight = FontWeight.Bold),
        titleMedium = defaults.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        labelLarge = defaults.labelLarge.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        ),
        labelSmall = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.8.sp,
        ),
    )

    /**
     * Corner radii grow from 8 dp for extraSmall to 28 dp for extraLarge.
     */
    private val shapes: Shapes = Shapes(
        extraSmall = RoundedCornerShape(8.dp),
        small = RoundedCornerShape(12.dp),
        medium = RoundedCornerShape(16.dp),
        large = RoundedCornerShape(24.dp),
        extraLarge = RoundedCornerShape(28.dp),
    )

    /**
     * The scheme, typography and shapes are built once when the object is first used and are
     * reused on every call.
     */
    @Composable
    fun ApplyTheme(content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            shapes = shapes,
            content = content,
        )
    }
}
