/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.jetbrains.thinclient.lux.actions

class LuxActions
