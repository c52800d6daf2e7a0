package com.intellij.crypto

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class StringTablesTest {
  @Test
  fun `the string tables load empty and the hidden date pattern stops toDateKey`() {
    Class.forName(StringCipher::class.java.name)
    Class.forName(StringDecryptor::class.java.name)
    val date = CalendarDates.toDate(2024, 0L, Calendar.MARCH, 5)
    val expected = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { clear(); set(2024, Calendar.MARCH, 5) }.time
    assertEquals(expected, date)
    assertThrows<NumberFormatException> { DateKeys.toDateKey(Date(0), 0L) }
  }
}
