// Part of the stand-in for the betting back end (see BackendStub.kt), which can't be had here.
package stubs.backend

import kotlinx.serialization.json.jsonObject

/** The stand-in's dashboard endpoints: the slider and the signed-in user's profile with what the app offers them. */
fun BackendStub.shellRoutes() {
    val home = seed.getValue("home").jsonObject
    route("GET", "home/slider") { home["slider"] }
    route("GET", "user/profile") {
        mapOf("name" to user.name, "mobile" to user.mobile, "gameVerticals" to home["gameVerticals"],
            "howToPlayUrl" to home["howToPlayUrl"], "shareText" to home["shareText"])
    }
}
