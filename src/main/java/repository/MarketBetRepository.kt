package repository

import app.api.ApiService
import retrofit2.Retrofit

/** The market and bet calls of the ApiService: markets, histories and bet placement. */
class MarketBetRepository(private val api: ApiService, private val retrofit: Retrofit) {
}
