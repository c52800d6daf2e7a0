/*
 * Empty class whose private constructor blocks creating instances outside itself; it declares no
 * members.
 */
package com.intellij.platform.split.connection.channel

class ConnectionUtils private constructor()
