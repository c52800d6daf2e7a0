// Stand-in for the rd ide's request change scopes: what a client request may change.
package com.jetbrains.rd.ide.requests

enum class ChangeScope { None, Document, Project, Global }
