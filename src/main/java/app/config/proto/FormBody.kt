/*
 * Wraps the text columns a database config row yields and exposes them as data1 through data19.
 */
package app.config.proto

/**
 * One row of a database config: its columns data1 to data19 as text.
 */
class FormBody(private val columns: List<String>) {
    val data1 get() = column(1)
    val data2 get() = column(2)
    val data3 get() = column(3)
    val data4 get() = column(4)
    val data5 get() = column(5)
    val data6 get() = column(6)
    val data7 get() = column(7)
    val data8 get() = column(8)
    val data9 get() = column(9)
    val data10 get() = column(10)
    val data11 get() = column(11)
    val data12 get() = column(12)
    val data13 get() = column(13)
    val data14 get() = column(14)
    val data15 get() = column(15)
    val data16 get() = column(16)
    val data17 get() = column(17)
    val data18 get() = column(18)
    val data19 get() = column(19)

    /**
     * Maps 1-based column numbers onto the 0-based list; a shorter list gives "" instead of
     * throwing, e.g. data5 on a three-item list.
     */
    private fun column(index: Int) = columns.getOrElse(index - 1) { "" }

    override fun toString() = "FormBody$columns"
}
