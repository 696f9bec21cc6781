/*
 * Builds a lazy Kotlin Sequence of the files under a start path, walking them with an explicit
 * stack of nodes instead of recursion. Each iterator starts from one node: a direction-specific
 * directory node, a single-file node for a plain file, or none when the path is neither.
 * computeNext asks the top node for its next file, pushes a node for each child directory and pops
 * nodes that are exhausted. Because of this, a directory is listed only when the walk reaches it.
 * maxDepth is fixed at Integer.MAX_VALUE, so depth is effectively unlimited.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.AbstractIterator;
import kotlin.io.FileWalkDirection;
import kotlin.sequences.Sequence;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class FileTreeIterable implements Sequence<File> {

    public final File start;
    public final FileWalkDirection direction;
    /**
     * This value is compared with the stack size, which counts open directory nodes.
     */
    public final int maxDepth;

    public FileTreeIterable(File start, FileWalkDirection direction) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.start = start;
        this.direction = direction;
        this.maxDepth = Integer.MAX_VALUE;
    }

    @Override
    public Iterator<File> iterator() {
        // Each call starts a fresh walk, so directory listings are read again rather than shared
        // between iterators.
        return new FileTreeIterator();
    }

    /**
     * Represents a directory entry in the iteration. Listing the directory's files
     * is done lazily.
     */
    public abstract static class DirectoryNode extends FileNode {
        public DirectoryNode(File rootDir) {
            super(rootDir);
            Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        }
    }

    /**
     * Represents a single directory or file entry in the iteration. This is an abstraction over
     * directories and plain files based on what is needed to implement file tree traversal
     * strategies.
     */
    public abstract static class FileNode {

        public final File file;

        public FileNode(File root) {
            Intrinsics.checkNotNullParameter(root, "root");
            this.file = root;
        }

        /**
         * Returns the next [File] that should be visited, or null when this node is exhausted.
         */
        public abstract File nextFile();
    }

    public final class FileTreeIterator extends AbstractIterator<File> {
        public final ArrayDeque<FileNode> stack;


        public FileTreeIterator() {
            ArrayDeque<FileNode> arrayDeque = new ArrayDeque<>();
            this.stack = arrayDeque;
            // A path that is neither a directory nor a file, such as one that does not exist,
            // makes the iterator done at once, so it yields nothing.
            if (start.isDirectory()) {
                arrayDeque.push(createNode(start));
            } else if (start.isFile()) {
                arrayDeque.push(new SingleFileNode(start));
            } else {
                done();
            }
        }

        @Override
        public void computeNext() {
            File nextFile;
            while (true) {
                // The loop ends either with a file to emit or with an empty stack.
                FileNode topNode = this.stack.peek();
                if (topNode == null) {
                    nextFile = null;
                    break;
                }

                nextFile = topNode.nextFile();
                if (nextFile == null) {
                    // This node is exhausted, so the next pass resumes with its parent's remaining
                    // entries.
                    this.stack.pop();
                } else if (!Intrinsics.areEqual(nextFile, topNode.file)
                        && nextFile.isDirectory()
                        && this.stack.size() < maxDepth) {
                    // A child directory is not emitted here. Its own node is pushed, and on the
                    // next pass that node yields the directory or its first entry, depending on
                    // the direction. The equality check against topNode.file keeps a node from
                    // pushing another node for its own directory when it reports itself.
                    this.stack.push(createNode(nextFile));
                } else {
                    // A plain file, or a directory reported by its own node, is emitted at this
                    // point.
                    break;
                }
            }

            if (nextFile != null) {
                setNext(nextFile);
            } else {
                done();
            }
        }

        public DirectoryNode createNode(File file) {
            // Depends on FileWalkDirection's declaration order. Ordinal 0 gives the directory before
            // its entries, and ordinal 1 gives it after them.
            int ordinal = direction.ordinal();
            DirectoryNode node;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Any other FileWalkDirection constant has no node type here.
                    throw new InvalidDirectionException();
                }
                node = new FilesFirstNode(file);
            } else {
                node = new DepthFirstNode(file);
            }
            return node;
        }

        public final class SingleFileNode extends FileNode {

            /**
             * The file is returned exactly once, after which nextFile gives null.
             */
            public boolean visited;

            public SingleFileNode(File rootFile) {
                super(rootFile);
                Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            }

            @Override
            public File nextFile() {
                if (visited) {
                    return null;
                }
                visited = true;
                return file;
            }
        }

        /**
         * Yields the directory itself on the first call. The listing is read on the second call,
         * and entries are then returned one per call.
         */
        public final class DepthFirstNode extends DirectoryNode {

            public boolean rootVisited;

            public File[] files;

            public int index;

            public DepthFirstNode(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            @Override
            public File nextFile() {
                if (!rootVisited) {
                    rootVisited = true;
                    return file;
                }

                // All entries have been handed out.
                if (files != null && index >= files.length) {
                    return null;
                }

                if (files == null) {
                    // listFiles returns null when the listing fails, and the node then ends having
                    // yielded only the directory itself.
                    files = file.listFiles();
                    if (files == null) {
                        return null;
                    }
                    // For an empty directory, files stays a zero-length array, so later calls stop
                    // at the index check above.
                    if (files.length == 0) {
                        return null;
                    }
                }

                // Example: a directory with entries [a, b] yields dir, then a, then b, then null.
                return files[index++];
            }
        }

        /**
         * Gives entries first and the directory last. Example: [a, b] yields a, b, dir, then null,
         * and an unreadable directory still yields itself.
         */
        public final class FilesFirstNode extends DirectoryNode {

            public boolean rootVisited;

            public File[] files;

            public int index;

            /**
             * Remembers a failed listing so listFiles is not called again on every later call.
             */
            public boolean listFailed;

            public FilesFirstNode(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            @Override
            public File nextFile() {
                // List the directory only once; a failed listing is not retried and
                // ends this node's entries instead of throwing.
                if (!listFailed && files == null) {
                    files = file.listFiles();
                    if (files == null) {
                        listFailed = true;
                    }
                }

                // Visit the directory's entries before the directory itself
                if (files != null && index < files.length) {
                    return files[index++];
                }

                // Visit the directory after all entries have been visited
                if (!rootVisited) {
                    rootVisited = true;
                    return file;
                }

                return null;
            }
        }
    }
}
