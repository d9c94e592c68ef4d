/*
 * Recursively collects the readable, non-hidden files under a directory whose extension is in a
 * given list. The filter passed to listFiles does the recursion as a side effect. For a
 * subdirectory, it appends that subtree's matches to the shared list and rejects the entry, so
 * listFiles itself returns only matching files. The result is null for a missing path, a
 * non-directory or any exception.
 */
package app.filesearch

import com.lib.base.util.FileUtils

import java.io.File
import java.io.FilenameFilter

import kotlin.jvm.internal.Ref

fun File.listFilesWithExtensions(exts: Array<String>): List<File>? {
    return try {
        if (exists() && isDirectory) {
            val filesList = ArrayList<File>()
            val tmpFile = Ref.ObjectRef<File>()
            // Directories are searched recursively and never returned themselves
            val fileFilter = FilenameFilter { dir, fileName ->
                tmpFile.element = File(dir.absolutePath + File.separator + fileName)
                if (tmpFile.element!!.isDirectory) {
                    CollectionUtilsKt.addAllIfNotEmpty(filesList, tmpFile.element!!.listFilesWithExtensions(exts))
                    false
                } else {
                    // The extension comes from the lowercased file name, so an entry in exts that
                    // contains capitals never matches.
                    !tmpFile.element!!.isHidden && tmpFile.element!!.canRead() && FileUtils.isFileExists(dir.absolutePath + File.separator + fileName) && exts.contains(
                        FileUtils.getFileExtension(fileName?.lowercase())
                    )
                }
            }
            // Subdirectory matches are already in filesList when this runs, so they come before
            // this directory's own files. For example, with a/x.txt and a/b/y.txt the result is
            // [a/b/y.txt, a/x.txt].
            listFiles(fileFilter)?.let {
                filesList.addAll(it)
            }
            filesList
        } else {
            // Null signals a path that is missing or not a directory; an existing directory with
            // no matches gives an empty list instead.
            null
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        null
    }
}
