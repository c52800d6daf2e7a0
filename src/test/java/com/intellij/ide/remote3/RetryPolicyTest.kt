package com.intellij.ide.remote3

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.IOException

class RetryPolicyTest {
  @Test
  fun `a failure is retried within the upper bound, an answer or a late failure is not`() {
    val policy = RetryPolicy.create<String>(60_000)
    assertTrue(policy.isRetryable(null, IOException("refused")))
    assertFalse(policy.isRetryable("answer", null))
    assertFalse(RetryPolicy.create<String>(0).isRetryable(null, IOException("refused")))
  }
}
