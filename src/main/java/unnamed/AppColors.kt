package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's one palette. The names come from the screens that read them; what each one is for is
 * noted beside it. Java reads each as `AppColors.colorX()`, a packed `long`.
 */
object AppColors {
    /** Brand: buttons, selected chips, primary icons. */
    @JvmStatic @get:JvmName("colorOnPrimaryContainer") val colorOnPrimaryContainer = Color(0xFF0F766E)
    /** Light brand background behind brand icons and chips. */
    @JvmStatic @get:JvmName("colorTealSoft") val colorTealSoft = Color(0xFFE3F3F0)
    @JvmStatic @get:JvmName("colorPrimary") val colorPrimary = Color(0xFF0B3B36)
    @JvmStatic @get:JvmName("colorTealLight") val colorTealLight = Color(0xFFCCEBE6)
    @JvmStatic @get:JvmName("colorPrimaryContainer") val colorPrimaryContainer = Color(0xFFD5EFEA)
    @JvmStatic @get:JvmName("colorSecondary") val colorSecondary = Color(0xFFF59E0B)
    /** Main text. */
    @JvmStatic @get:JvmName("colorDeepTeal") val colorDeepTeal = Color(0xFF102A2D)
    @JvmStatic @get:JvmName("colorSecondaryText") val colorSecondaryText = Color(0xFF44575A)
    @JvmStatic @get:JvmName("colorMutedText") val colorMutedText = Color(0xFF6F7F82)
    @JvmStatic @get:JvmName("colorSlate") val colorSlate = Color(0xFF475569)
    @JvmStatic @get:JvmName("colorNavy") val colorNavy = Color(0xFF1E293B)
    /** Screen background, surface variants and borders. */
    @JvmStatic @get:JvmName("colorBackground") val colorBackground = Color(0xFFF5F7F7)
    @JvmStatic @get:JvmName("colorPeachSoft") val colorPeachSoft = Color(0xFFECEFEF)
    @JvmStatic @get:JvmName("colorLavenderSoft") val colorLavenderSoft = Color(0xFFD3DBDB)
    @JvmStatic @get:JvmName("colorGraySoft") val colorGraySoft = Color(0xFFE5E7EB)
    /** Error text and its background. */
    @JvmStatic @get:JvmName("colorRed") val colorRed = Color(0xFFC62828)
    @JvmStatic @get:JvmName("colorRedSoft") val colorRedSoft = Color(0xFFFDECEA)
    @JvmStatic @get:JvmName("colorError") val colorError = Color(0xFFDC2626)
    /** Success text and its background. */
    @JvmStatic @get:JvmName("colorGreen") val colorGreen = Color(0xFF2E7D32)
    @JvmStatic @get:JvmName("colorGreenSoft") val colorGreenSoft = Color(0xFFE6F4EA)
    @JvmStatic @get:JvmName("colorSuccessSoft") val colorSuccessSoft = Color(0xFF16A34A)
    /** Warning (low stock) text and its background. */
    @JvmStatic @get:JvmName("colorAmber") val colorAmber = Color(0xFF9A5B00)
    @JvmStatic @get:JvmName("colorAmberSoft") val colorAmberSoft = Color(0xFFFFF3DC)
    @JvmStatic @get:JvmName("colorGolden") val colorGolden = Color(0xFFD97706)
    /** Stock movements: in and out. */
    @JvmStatic @get:JvmName("colorIncoming") val colorIncoming = Color(0xFF15803D)
    @JvmStatic @get:JvmName("colorOutgoing") val colorOutgoing = Color(0xFFB91C1C)
}
