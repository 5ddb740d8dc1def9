/*
 * Pairs an id with an amount, where equality compares only the ids.
 */
package os.imlive.main.data.model

data class ConsumeAmount(
    val id: Long = 0,
    val amount: Long = 0
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return this.id == (other as ConsumeAmount).id
    }

    override fun hashCode(): Int {
        // For example, id 2 gives 2, whatever the amount.
        return id.hashCode()
    }

    override fun toString(): String {
        // An amount of 100 is shown as 100元.
        return "${amount}元"
    }

}
