package com.jetbrains.thinclient.editors

/** Binds the thin client's editors to the text controls of the backend. */
class ThinClientTextControlHost
