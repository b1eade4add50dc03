package app.config

import io.reactivex.Scheduler

/**
 * A scheduler with the ability to have a name
 */
class NamedScheduler(
        /** The name of this Scheduler */
        private val name: String,
        /** The underlying scheduler */
        private val scheduler: Scheduler) : Scheduler() {

    /**
     * Each new worker wraps the underlying one, so task failures are logged under this scheduler's
     * name.
     */
    override fun createWorker(): Worker = NamedWorker(name, scheduler.createWorker())
}
