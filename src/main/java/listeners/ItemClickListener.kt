package listeners

/**
 * Receives the text of the clicked row, e.g. the phone number PhoneAdapter shows.
 */
interface ItemClickListener {
    fun onItemClick(phoneNumber: String)
}
