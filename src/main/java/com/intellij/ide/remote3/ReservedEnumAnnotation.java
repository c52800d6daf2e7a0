package com.intellij.ide.remote3;

enum ReservedEnumAnnotation {
}
