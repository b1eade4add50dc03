package app.config

/**
 * This class contains the information regarding how various initializing tasks
 * are executed
 */
internal class InitializerSpec(
        /** Name of the initializer */
        val name: String,
        /** Name of the class responsible for running the initializing task */
        val initializerClass: String,
        /** List of initializing tasks that this task depends on. */
        val dependencies: List<String>
)
