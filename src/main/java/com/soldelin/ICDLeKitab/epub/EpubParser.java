/*
 * Reads an unpacked EPUB folder's XML files with DOM to find the package (OPF) file, its manifest,
 * its spine and its NCX table of contents. Every getter starts from getOpfPath, which reads
 * META-INF/container.xml under the root folder; getBaseDir takes the OPF file's parent folder,
 * getNcxPath finds the NCX item in the OPF manifest, and getNavMap parses that NCX file. Each
 * method builds a fresh DocumentBuilder and parses its file again on every call, with external
 * entities read as empty text. Parse and I/O errors are printed, and the method returns what it
 * gathered before the error, or null for a path.
 */
package com.soldelin.ICDLeKitab.epub;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The Class EpubParser.
 */
public class EpubParser {

	/** Reads every external DTD and entity as empty text, so a book's XML loads no other file or address. */
	public static final EntityResolver NO_EXTERNAL_ENTITIES = (publicId, systemId) -> new InputSource(new StringReader(""));

	/** The opf path. */
	private String opfPath;
	
	/** The root dir. */
	private String rootDir;
	
	/** The base dir. */
	private String baseDir;

	/**
	 * Instantiates a new epub parser.
	 *
	 * @param rootDir the root dir
	 */
	public EpubParser(String rootDir) {
		// rootDir is the folder that holds META-INF; every other path is built by joining onto it
		// with "/", so a trailing slash here gives a double slash.
		this.rootDir = rootDir;
	}

	/**
	 * Gets the base dir.
	 *
	 * @return the base dir
	 */
	public String getBaseDir() {
		if (baseDir != null) {
			return baseDir;
		}
		
		String srcPath = getOpfPath();
		File src = new File(srcPath);		
		// Example: root "/books/a" with OPF full-path "OEBPS/content.opf" gives "/books/a/OEBPS".
		return src.getParent();		
	}
	
	/**
	 * Gets the ncx path.
	 *
	 * @return the ncx path
	 */
	public String getNcxPath() {
		String srcPath = getOpfPath();
		String ncxPath = null;
		if (srcPath == null) {
			return null;
		}
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			Document doc = docBuilder.parse(
				new File(srcPath)
			);
			doc.getDocumentElement().normalize();
			// Get ncx path
			NodeList manifestList =  doc.getElementsByTagName("manifest")
					.item(0).getChildNodes();
			// Only direct children of the first manifest element are scanned, and whitespace text
			// nodes drop out at the name check.
			for (int i = 0; i < manifestList.getLength(); i++) {
				Node manifestNode = manifestList
						.item(i);
				if (manifestNode.getNodeName().equalsIgnoreCase("item")) {
					NamedNodeMap itemAttrList = manifestNode.getAttributes();					
					Node mediaTypeAttr = itemAttrList.getNamedItem("media-type");
					// An item matches by id "ncx" in any case or by the NCX media type; the loop
					// does not stop, so the last matching item wins.
					if (itemAttrList.getNamedItem("id").getNodeValue()
						.equalsIgnoreCase("ncx") || (mediaTypeAttr != null
						&& "application/x-dtbncx+xml".equalsIgnoreCase(mediaTypeAttr.getNodeValue()))) {
						String href = itemAttrList.getNamedItem("href").getNodeValue();
						// The href is joined without URL-decoding, unlike getManifest; e.g. base
						// "/books/a/OEBPS" and href "toc.ncx" give "/books/a/OEBPS/toc.ncx".
						ncxPath = getBaseDir() + "/" + href;						 
					}
				}
			}
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		// Stays null when no manifest item matches or when parsing fails.
		return ncxPath;
	}
	
	
	/**
	 * Gets the nav map.
	 *
	 * @return the nav map
	 */
	public NavMap getNavMap() {
		NavMap navMap = new NavMap();
		String ncxPath = getNcxPath();
		// With no NCX the caller gets an empty, unsorted NavMap rather than null.
		if (ncxPath == null) {
			return navMap;
		}
		
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder;
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			File opfFile = new File(ncxPath);
			Document doc = docBuilder.parse(opfFile);
			// Normalizing merges adjacent text nodes, so the first child of a text element read
			// below holds the label's full text.
			doc.getDocumentElement().normalize();
			// This finds navPoint elements at any depth in document order, so nested entries are
			// flattened into one list.
			NodeList navPointList =  doc.getElementsByTagName("navPoint");

			for (int i = 0; i < navPointList.getLength(); i++) {
				Node navPointNode = navPointList.item(i);
				NamedNodeMap navPointAttrList = navPointNode.getAttributes();
				String navPointId = navPointAttrList.getNamedItem("id").getNodeValue();
				Integer playOrder = new Integer(navPointAttrList.getNamedItem("playOrder").getNodeValue());
				NodeList navPointNodeChildren = navPointNode.getChildNodes();
				String text = null;
				String contentSrc = null;
				// Only direct children of each navPoint are examined, so a nested navPoint's label
				// is not taken for its parent's.
				for (int j = 0; j < navPointNodeChildren.getLength(); j++) {
					if (navPointNodeChildren.item(j).getNodeName().equalsIgnoreCase(
						"navLabel")) {
						NodeList navLabelNodeList = navPointNodeChildren.item(j).getChildNodes();
						for (int k = 0; k < navLabelNodeList.getLength(); k++) {
							if (navLabelNodeList.item(k).getNodeName().equalsIgnoreCase("text")) {
								NodeList textNodes = navLabelNodeList.item(k).getChildNodes();
								
								if (textNodes.getLength() > 0) {
									text = textNodes.item(0).getNodeValue();
								}
								else {
									// An empty text element gives "", while a navPoint with no
									// navLabel text leaves text null.
									text = "";
								}
								
							}
						}
						
					}
					else if (navPointNodeChildren.item(j).getNodeName().equalsIgnoreCase(
						"content")) {
						// get content source
						contentSrc = navPointNodeChildren.item(j).getAttributes()
							.getNamedItem("src").getNodeValue();
						
					}
				}
				// contentSrc stays null when the navPoint has no content child.
				navMap.addNavPoint(new NavPoint(navPointId, playOrder, text, contentSrc));
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Sorting also runs after a caught error, so a map filled before the error is still sorted
		// and returned.
		navMap.sort();
		return navMap;
	}
	
	/**
	 * Gets the manifest.
	 *
	 * @return the manifest
	 */
	public Manifest getManifest() {
		Manifest manifest = new Manifest();
		String srcPath = getOpfPath();
		if (srcPath == null) {
			// Unlike getNavMap, a missing OPF path gives null here instead of an empty result.
			return null;
		}
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			Document doc = docBuilder.parse(
				new File(srcPath)
			);
			doc.getDocumentElement().normalize();
			NodeList manifestList =  doc.getElementsByTagName("manifest")
					.item(0).getChildNodes();
			for (int i = 0; i < manifestList.getLength(); i++) {
				Node manifestNode = manifestList
						.item(i);
				if (manifestNode.getNodeName().equalsIgnoreCase("item")) {
					NamedNodeMap itemAttrList = manifestNode.getAttributes();
					String id = itemAttrList.getNamedItem("id").getNodeValue();
					String href = itemAttrList.getNamedItem("href").getNodeValue();
					String mediatype = itemAttrList.getNamedItem("media-type").getNodeValue();
					try {
						// URLDecoder decodes percent escapes and also turns "+" into a space; e.g.
						// "ch%201.xhtml" becomes "ch 1.xhtml". If decoding fails, the raw href is
						// kept.
						href = URLDecoder.decode(href, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					manifest.addItem(new ManifestItem(id, href, mediatype));					
				}
			}
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		// After a caught parse error the manifest holds only the items added before it.
		return manifest;
	}
	
	/**
	 * Gets the spine.
	 *
	 * @return the spine
	 */
	public BookInfo getSpine() {
		BookInfo spine = new BookInfo();
		String srcPath = getOpfPath();
		if (srcPath == null) {
			return null;
		}
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			Document doc = docBuilder.parse(
				new File(srcPath)
			);
			doc.getDocumentElement().normalize();
			NodeList itemList =  doc.getElementsByTagName("spine")
					.item(0).getChildNodes();
			for (int i = 0; i < itemList.getLength(); i++) {
				Node itemNode = itemList
						.item(i);
				// Each itemref's idref is added in document order, which is the reading order the
				// spine records.
				if (itemNode.getNodeName().equalsIgnoreCase("itemref")) {
					NamedNodeMap itemrefAttrList = itemNode.getAttributes();
					String idref = itemrefAttrList.getNamedItem("idref").getNodeValue();;
					
					spine.addItem(new SpineItem(idref));					
				}
			}
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		return spine;
	}	

	/**
	 * Gets the opf path.
	 *
	 * @return the opf path
	 */
	public String getOpfPath() {
		if (opfPath != null) {
			return opfPath;
		}

		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
			docBuilder.setEntityResolver(NO_EXTERNAL_ENTITIES);
			File containerFile = new File(rootDir + "/META-INF/container.xml");
			Document doc = docBuilder.parse(containerFile);
			doc.getDocumentElement().normalize();
			// Only the first rootfile element is used when the container lists several.
			Node rootFileNode = doc.getElementsByTagName("rootfile").item(0);
			String fullPath = rootFileNode.getAttributes()
					.getNamedItem("full-path").getNodeValue();
			// full-path is relative to the root folder; e.g. root "/books/a" and
			// "OEBPS/content.opf" give "/books/a/OEBPS/content.opf".
			return rootDir + "/" + fullPath;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Reached only after a caught error; getNcxPath, getManifest and getSpine then return
		// null.
		return null;
	}
}
