package stubs.backend

/** The stand-in's starline endpoints. */
fun BackendStub.starlineRoutes() {
}
