package co.brimevio.plus.internal

/** The named SDK component is not registered (not started, or left out). */
class ComponentNotAvailableException(component: String) : Exception("Component '$component' is not available")
