/*
 * Concrete FileSystemException whose target and reason both default to null.
 */
package io.filesystem

import java.io.File

internal class DefaultFileException(
    file: File,
    target: File? = null,
    reason: String? = null,
) : FileSystemException(file, target, reason)
