/*
 * Concrete FileSystemException whose callers must pass target and reason explicitly.
 */
package io.filesystem

import java.io.File

internal class RequiredFileException(file: File, target: File?, reason: String?) :
    FileSystemException(file, target, reason)
