package repository

import app.api.ApiService

/** The funds calls of the ApiService (deposit methods, requests, bank details). */
class FundsRepository(private val api: ApiService)
