// Stand-in for fleet's rebasing kernel: the clock of the client's database.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.kernel.VectorClock

fun DB.getClientClock(): VectorClock? = clientClock.value
