package stubs.backend

/** The stand-in's auth endpoints. */
fun BackendStub.authRoutes() {
}
