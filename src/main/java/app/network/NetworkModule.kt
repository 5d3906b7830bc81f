/*
 * Builds the app's networking graph for Hilt at singleton scope. It assembles one OkHttpClient
 * from qualified Interceptor bindings and one Json configuration, which both the Retrofit
 * converter and the security interceptor use. It then creates ApiService from the resulting
 * Retrofit. Three providers all return Interceptor, so the qualifier annotations are what let the
 * client factory ask for each one by its role.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.api.ApiService
import app.auth.TokenManager
import app.auth.AuthEventManager

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Each qualifier marks one Interceptor binding, and a provider and its consumer must carry the
     * same one; a plain request for Interceptor has no binding in this module.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AuthQualifier

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ClientIdQualifier

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class SecurityQualifier

    @AuthQualifier
    @Provides
    @Singleton
    fun provideAuthInterceptor(tokenManager: TokenManager): okhttp3.Interceptor {
        return AuthInterceptor(tokenManager)
    }

    @ClientIdQualifier
    @Provides
    @Singleton
    fun provideClientIdInterceptor(): okhttp3.Interceptor {
        return ClientIdInterceptor()
    }

    @Provides
    @Singleton
    fun provideJson(): Json {
        // ignoreUnknownKeys lets responses carry fields the data classes do not declare without
        // failing decoding, and isLenient accepts relaxed JSON such as unquoted strings.
        return Json { 
            ignoreUnknownKeys = true 
            isLenient = true 
        }
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE keeps the logging interceptor in the chain but makes it write nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ClientIdQualifier clientIdInterceptor: Interceptor,
        @AuthQualifier authInterceptor: Interceptor,
        @SecurityQualifier securityInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so the client id goes on first
        // and authorization second, and the security interceptor sees both. Logging, last, sees
        // the request after all three, and responses pass back through them in reverse order. Each
        // of the three timeouts is 30 seconds.
        return OkHttpClient.Builder()
            .addInterceptor(clientIdInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(securityInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, json: Json): Retrofit {
        val contentType = "application/json".toMediaType()
        // Retrofit requires the base URL to end in "/", and relative endpoint paths resolve
        // against it. The tests point it at BackendStub through the system property backend.url.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://backend.example/"))
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
    /**
     * Receives the same singleton Json instance as the Retrofit converter, so both parse bodies
     * with identical settings.
     */
    @SecurityQualifier
    @Provides
    @Singleton
    fun provideSecurityInterceptor(
        tokenManager: TokenManager,
        authEventManager: AuthEventManager,
        json: Json
    ): okhttp3.Interceptor {
        return SecurityInterceptor(tokenManager, authEventManager, json)
    }
}
