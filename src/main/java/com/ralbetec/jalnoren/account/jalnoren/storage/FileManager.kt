/*
 * Small file helpers for the storage classes: read a whole file as bytes, overwrite a file with a
 * UTF-8 string while creating any missing folders, and delete a regular file. Reading and writing
 * swallow their errors, so callers see only null or an unchanged file.
 */
package com.ralbetec.jalnoren.account.jalnoren.storage

import java.io.File
import java.io.IOException

object FileManager {

    fun readSpecifiedFileData(pathName: String): ByteArray? {
        try {
            val file = File(pathName)
            if (file.exists()) {
                return file.readBytes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return null
    }

    fun writeDataToSpecifiedFile(pathName: String, into: String) {
        try {
            val file = createFileToSdcardDir(pathName)
            val unEncodeContentBytes = into.toByteArray(Charsets.UTF_8)
            file.writeBytes(unEncodeContentBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns an existing file unchanged. Otherwise it creates the parent folders and an empty
     * file, and throws IOException if creation fails.
     */
    @Throws(IOException::class)
    fun createFileToSdcardDir(pathName: String): File {
        val file = File(pathName)
        if (file.exists()) {
            return file
        }
        val dir = file.parentFile
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }

        file.createNewFile()
        return file
    }

    fun deleteFile(pathName: String) {
        val file = File(pathName)
        if (file.isFile && file.exists()) {
            file.absoluteFile.delete()
        }
    }
}
