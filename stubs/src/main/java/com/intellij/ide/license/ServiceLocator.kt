// Stand-in for the host platform's licensing service locator and the registry it hands out.
package com.intellij.ide.license

interface ServiceLocator

interface ServiceRegistry
