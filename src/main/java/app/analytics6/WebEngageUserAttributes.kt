package app.analytics6

// User Attributes
data class WebEngageUserAttributes(
    val name: String = "First Name",
    val Phone: String = "Phone",
    val country: String = "Country",
    val language: String = "Language",
    val userType: String = "User Type",
    val hasWhatsApp: String = "Has WhatsApp"
)
