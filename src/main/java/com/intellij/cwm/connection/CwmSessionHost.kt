package com.intellij.cwm.connection

import com.intellij.platform.split.connection.peer.PeerConnection
import com.jetbrains.codeWithMe.client.CwmSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** The host's side of its shared sessions: the peers connected to each session, each while its connection lives. */
class CwmSessionHost {
  val peers: MutableMap<String, MutableSet<PeerConnection>> = ConcurrentHashMap()

  fun addPeer(lifetime: Lifetime, session: CwmSession, peer: PeerConnection) {
    val sessionPeers = peers.computeIfAbsent(session.id) { ConcurrentHashMap.newKeySet() }
    lifetime.bracketIfAlive({ sessionPeers.add(peer) }, { sessionPeers.remove(peer) })
  }
}
