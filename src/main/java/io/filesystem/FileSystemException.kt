package io.filesystem

import java.io.File
import java.io.IOException

/**
 * An exception that can be thrown during file system operations.
 *
 * @constructor Creates a file system exception.
 */
internal open class FileSystemException(
    file: File,
    target: File?,
    reason: String?,
) : IOException(buildString {
    /**
     * Message reads "file -> target: reason", dropping each absent part, e.g. "a.txt: denied".
     */
    append(file.toString())

    if (target != null) {
        append(" -> $target")
    }

    if (reason != null) {
        append(": $reason")
    }
})
