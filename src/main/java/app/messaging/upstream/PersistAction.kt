/*
 * Describes a change to the store: saving a whole pending message, or removing one by its id.
 */
package app.messaging.upstream

sealed class PersistAction {

    class Save(val storedMessage: PendingMessageEntry) : PersistAction()

    class Remove(val messageId: String) : PersistAction() {
        /**
         * Lets callers pass a whole entry, but keeps only its messageId.
         */
        constructor(storedMessage: PendingMessageEntry) :
                this(storedMessage.messageId)
    }
}
