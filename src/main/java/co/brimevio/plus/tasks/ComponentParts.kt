package co.brimevio.plus.tasks

// Tasks that AppComponent's enqueue calls take; nothing makes them yet.

class RegistrationTask

class UpstreamSenderTask
