package com.jetbrains.rdserver.session

class Utils private constructor()
