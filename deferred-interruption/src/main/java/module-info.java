// Required by the repo module; nothing of this module is called here.
module com.e1c.g5rt.usermanager.deferred.interruption {
}
