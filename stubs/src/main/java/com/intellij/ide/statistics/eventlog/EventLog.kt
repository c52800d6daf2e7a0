// Stand-in for the host platform's statistics event log: event groups, event payloads, the action
// registry, the event queue and the logger the licence dialog reports to.
package com.intellij.ide.statistics.eventlog

open class EventGroup(val id: String)

open class EventPayload(val group: EventGroup?, val name: String)

open class ActionRegistry

open class EventQueue2

open class StatsEventLogger
