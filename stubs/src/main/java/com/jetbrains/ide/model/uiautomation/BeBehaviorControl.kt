// Stand-in for the platform's generated control that wraps another with popup behaviour.
package com.jetbrains.ide.model.uiautomation

class BeBehaviorControl(val control: BeControl) : BeControl()
