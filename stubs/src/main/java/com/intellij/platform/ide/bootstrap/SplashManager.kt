// Stand-in for the host platform's splash manager: there is no splash to hide here.
@file:JvmName("SplashManagerKt")
package com.intellij.platform.ide.bootstrap

import java.awt.Window

fun hideSplashBeforeShow(window: Window) {}
