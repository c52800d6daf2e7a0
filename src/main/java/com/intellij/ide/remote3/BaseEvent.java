package com.intellij.ide.remote3;

class BaseEvent {
}
