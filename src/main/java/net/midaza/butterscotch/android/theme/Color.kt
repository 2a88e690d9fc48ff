/*
 * Declares a fixed palette of dark reds and pale pinks as Compose Color constants, which are plain
 * top-level values with no state or call order.
 */
package net.midaza.butterscotch.android.theme

import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB, and the leading FF makes every color here fully opaque.
 */
val ButterscotchPrimary = Color(0xFFCC2222)
val ButterscotchOnPrimary = Color(0xFF1A0000)
val ButterscotchPrimaryContainer = Color(0xFFAA1111)
val ButterscotchOnPrimaryContainer = Color(0xFFFFCCCC)
val ButterscotchSecondary = Color(0xFF882222)
val ButterscotchOnSecondary = Color(0xFFFFCCCC)
val ButterscotchTertiary = Color(0xFF661111)
val ButterscotchOnTertiary = Color(0xFFFFCCCC)
/**
 * Background and surface have only a small red channel and no green or blue, so both are near
 * black.
 */
val ButterscotchBackground = Color(0xFF0A0000)
val ButterscotchSurface = Color(0xFF110000)
val ButterscotchOnBackground = Color(0xFFFFCCCC)
val ButterscotchOnSurface = Color(0xFFFFCCCC)
