-- Stand-in chat server for the older screens (stubs/prosody): Debian's prosody with multi-user chat, started by
-- stub.host.Xmpp (tests, the start command) as `prosody -F --config <this file>` with the environment
--   LORBELOR_XMPP_PORT  client port on 127.0.0.1 (default 5222)
--   LORBELOR_XMPP_DATA  data directory (default /tmp/lorbelor-xmpp)
-- Chat domain and password are the ones the app codes (MainActivity, ChatFragment, ChatRoomActivity,
-- ChatRoomGroupActivity): accounts are the numeric user ids (mod_auth_lorbelor beside this file), no TLS (SCRAM-SHA-1).

run_as_root = true
pidfile = nil
local data = ENV_LORBELOR_XMPP_DATA or "/tmp/lorbelor-xmpp"
data_path = data
certificates = data -- none: no TLS
plugin_paths = { CFG_CONFIGDIR }
log = { { levels = { min = "info" }, to = "console" } }

interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_LORBELOR_XMPP_PORT) or 5222 }
c2s_direct_tls_ports = { }

modules_enabled = { "roster", "saslauth", "disco", "ping", "offline", "presence", "message", "iq", "c2s" }
modules_disabled = { "s2s", "s2s_auth_certs", "tls" }

c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "lorbelor"
lorbelor_chat_password = "XMPP_PASSWORD_PLACEHOLDER"
storage = "internal"

VirtualHost "xmpp.chat.example"

Component "conference.xmpp.chat.example" "muc"
    -- rooms group_<id> are made on the first join, open at once (the app never configures a room), kept when empty,
    -- and replay their history (the app asks for the last 48 hours)
    muc_room_locking = false
    muc_room_default_public = true
    muc_room_default_persistent = true
    muc_room_default_history_length = 100
    max_history_messages = 100
