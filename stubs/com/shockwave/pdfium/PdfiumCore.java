// Stand-in for com.shockwave.pdfium.PdfiumCore of pdfium-android, whose native pdfium renderer can't load
// under Robolectric. It keeps the members android-pdf-viewer's jobs call and hands on to the served pure-Java
// PDFBox: it opens the document's bytes, counts its pages, sizes them at the screen's density, draws the asked
// part of a page into the viewer's Bitmap and gives a page's links for a tap. The rest of pdfium-android
// (PdfDocument, Size, SizeF) is the served jar's; this class is compiled over the jar's own.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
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
        PDRectangle box = shownBox(mDocuments.get(doc).getPage(index));
        return new Size(Math.round(box.getWidth() * mCurrentDpi / 72f), Math.round(box.getHeight() * mCurrentDpi / 72f));
    }

    /** The page's size in points as it is shown: width and height change places on a page turned a quarter. */
    private static PDRectangle shownBox(PDPage page) {
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0 ? box : new PDRectangle(box.getHeight(), box.getWidth());
    }

    /** Draws the page, scaled to drawSizeX x drawSizeY and moved by startX, startY, into the bitmap on white. */
    public synchronized void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                              int drawSizeX, int drawSizeY, boolean renderAnnot) {
        PDDocument pdf = mDocuments.get(doc);
        PDRectangle box = shownBox(pdf.getPage(pageIndex));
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
            renderer.renderPageToGraphics(pageIndex, graphics, drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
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
