// Stand-in for com.shockwave.pdfium.PdfiumCore of pdfium-android, whose native pdfium renderer can't load
// under Robolectric. It keeps the members android-pdf-viewer calls and hands on to the served pure-Java
// PDFBox: it opens the document's bytes, counts its pages, sizes them at the screen's density and draws the
// asked part of a page into the viewer's Bitmap. The rest of pdfium-android (PdfDocument, Size, SizeF) is the
// served jar's; this class is compiled over the jar's own.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PdfiumCore {

    private final int mCurrentDpi;

    private final Map<PdfDocument, PDDocument> mDocuments = new ConcurrentHashMap<>();

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the whole file behind the descriptor; the document keeps the descriptor until it is closed. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        mDocuments.put(document, Loader.loadPDF(data, password == null ? "" : password));
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return mDocuments.get(doc).getNumberOfPages();
    }

    public synchronized long openPage(PdfDocument doc, int pageIndex) {
        mDocuments.get(doc).getPage(pageIndex); // an index outside the document throws, as pdfium fails to load it
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density, its rotation applied. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDPage page = mDocuments.get(doc).getPage(index);
        PDRectangle box = page.getCropBox();
        int width = Math.round(box.getWidth() * mCurrentDpi / 72f);
        int height = Math.round(box.getHeight() * mCurrentDpi / 72f);
        return page.getRotation() % 180 == 0 ? new Size(width, height) : new Size(height, width);
    }

    /** Draws the page, scaled to drawSizeX x drawSizeY and moved by startX, startY, into the bitmap on white. */
    public synchronized void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                              int drawSizeX, int drawSizeY, boolean renderAnnot) {
        PDDocument pdf = mDocuments.get(doc);
        PDPage page = pdf.getPage(pageIndex);
        boolean turned = page.getRotation() % 180 != 0;
        float pageWidth = turned ? page.getCropBox().getHeight() : page.getCropBox().getWidth();
        float pageHeight = turned ? page.getCropBox().getWidth() : page.getCropBox().getHeight();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE);
        graphics.clearRect(0, 0, width, height);
        graphics.translate(startX, startY);
        PDFRenderer renderer = new PDFRenderer(pdf);
        if (!renderAnnot) {
            renderer.setAnnotationsFilter(annotation -> false);
        }
        try {
            renderer.renderPageToGraphics(pageIndex, graphics, drawSizeX / pageWidth, drawSizeY / pageHeight);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            graphics.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument doc) {
        PDDocument pdf = mDocuments.remove(doc);
        doc.mNativePagesPtr.clear();
        try {
            if (pdf != null) {
                pdf.close();
            }
            if (doc.parcelFileDescriptor != null) {
                doc.parcelFileDescriptor.close();
                doc.parcelFileDescriptor = null;
            }
        } catch (IOException ignored) {
            // nothing is left to free
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PDDocumentInformation info = mDocuments.get(doc).getDocumentInformation();
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = info.getCustomMetadataValue("Title");
        meta.author = info.getCustomMetadataValue("Author");
        meta.subject = info.getCustomMetadataValue("Subject");
        meta.keywords = info.getCustomMetadataValue("Keywords");
        meta.creator = info.getCustomMetadataValue("Creator");
        meta.producer = info.getCustomMetadataValue("Producer");
        meta.creationDate = info.getCustomMetadataValue("CreationDate");
        meta.modDate = info.getCustomMetadataValue("ModDate");
        return meta;
    }

    /** The document's outline as bookmarks, each with the index of the page it leads to. */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        PDDocument pdf = mDocuments.get(doc);
        List<PdfDocument.Bookmark> topLevel = new ArrayList<>();
        if (pdf.getDocumentCatalog().getDocumentOutline() != null) {
            addBookmarks(topLevel, pdf, pdf.getDocumentCatalog().getDocumentOutline());
        }
        return topLevel;
    }

    private void addBookmarks(List<PdfDocument.Bookmark> tree, PDDocument pdf, PDOutlineNode parent) {
        for (PDOutlineItem item : parent.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            try {
                PDPage page = item.findDestinationPage(pdf);
                bookmark.pageIdx = page == null ? -1 : pdf.getPages().indexOf(page);
            } catch (IOException e) {
                bookmark.pageIdx = -1;
            }
            tree.add(bookmark);
            addBookmarks(bookmark.getChildren(), pdf, item);
        }
    }

    /** The page's links, their bounds in page coordinates (top above bottom), as pdfium gives them. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        PDDocument pdf = mDocuments.get(doc);
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : pdf.getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle r = link.getRectangle();
                Integer destPage = null;
                String uri = null;
                Object dest = link.getAction() instanceof PDActionGoTo ? ((PDActionGoTo) link.getAction()).getDestination() : link.getDestination();
                if (dest instanceof PDPageDestination) {
                    destPage = ((PDPageDestination) dest).retrievePageNumber();
                } else if (link.getAction() instanceof PDActionURI) {
                    uri = ((PDActionURI) link.getAction()).getURI();
                }
                links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()), destPage, uri));
            }
        } catch (IOException e) {
            // a page whose annotations can't be read has no links
        }
        return links;
    }

    /** Maps a rectangle in page coordinates to the device, the page drawn at startX, startY in sizeX x sizeY. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        PDRectangle box = mDocuments.get(doc).getPage(pageIndex).getCropBox();
        float scaleX = sizeX / box.getWidth();
        float scaleY = sizeY / box.getHeight();
        return new RectF(startX + (coords.left - box.getLowerLeftX()) * scaleX, startY + (box.getUpperRightY() - coords.top) * scaleY,
                startX + (coords.right - box.getLowerLeftX()) * scaleX, startY + (box.getUpperRightY() - coords.bottom) * scaleY);
    }
}
