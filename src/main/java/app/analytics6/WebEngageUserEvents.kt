package app.analytics6

// WebEngage user events

data class WebEngageUserEvents(
    val SignedUp: String = "User Signed Up"
)
