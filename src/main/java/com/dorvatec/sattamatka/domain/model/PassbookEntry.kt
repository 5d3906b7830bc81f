package com.dorvatec.sattamatka.domain.model

/** A passbook line as the bid callback hands it on (minimal; the misc slice owns the full one). */
class PassbookEntry
