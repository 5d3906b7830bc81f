// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

/** The stand-in's auth endpoints (register and login are served by BackendStub itself). */
fun BackendStub.authRoutes() {
    route("POST", "user/change-password") {
        val user = user
        if (user.password != str("oldPassword")) throw HttpError(400, "Old password is incorrect")
        if (str("newPassword").length < 6) throw HttpError(400, "Password must be at least 6 characters")
        user.password = str("newPassword")
        mapOf("success" to true, "message" to "Password changed")
    }
}
