package stubs.backend

/** The stand-in's funds endpoints. */
fun BackendStub.fundsRoutes() {
}
