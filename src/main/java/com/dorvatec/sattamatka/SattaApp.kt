package com.dorvatec.sattamatka

/** The application: its component is made on start (SattaBaseApplication). */
class SattaApp : SattaBaseApplication()
